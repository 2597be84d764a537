/*
 * Keeps an in-app volume level in step with a volume service and with stored preferences, and
 * exposes that level to data binding. On construction it records the service's volume, then
 * applies the stored app volume or a default. resumeObserving reapplies the level and starts
 * watching system settings. release stores the level, restores the recorded service volume and
 * stops watching. Listeners are told about a level only when a new value is stored.
 */
package org.fenrevio.common.audio.volume;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.components.device.PerformanceProfile;
import org.fenrevio.common.components.localstorage.PreferenceStore;

public class VolumeViewModel extends BaseObservable {
    private int currentVolume;
    private int systemVolume;
    private final PerformanceProfile volumeService;
    private final ContentResolver contentResolver;
    private final PreferenceStore settingsStore;
    private final List<VolumeListener> volumeListeners;
    private final VolumeListener listenerNotifier;
    private final ContentObserver volumeObserver;

    public interface VolumeListener {
        void onVolumeChanged(int i);
    }

    /**
     * With forceNotify false, an unchanged value skips both the binding notification and the write
     * to the service.
     */
    private void applyVolume(int volume, boolean forceNotify) {
        if (forceNotify || getCurrentVolume() != volume){
            this.currentVolume = volume;
            notifyPropertyChanged(AudioConstants.currentVolume);
            this.volumeService.setVolume(volume);
        }
    }

    private void refreshFromService() {
        int refreshedVolume = this.volumeService.getVolume();
        // Acting only on a difference means a repeated change notice with the same service volume
        // does nothing.
        if (getCurrentVolume() != refreshedVolume){
            setVolume(refreshedVolume);
        }
    }

    private void unregisterObserver() {
        this.contentResolver.unregisterContentObserver(this.volumeObserver);
    }

    private int computeDefaultVolume() {
        // Example: a maximum of 15 gives floor(8.85), which is 8.
        return (int)Math.floor(this.volumeService.getMaxVolume() * 0.59);
    }

    private void notifyVolumeListeners(int volume){
        for (VolumeListener listener :
                this.volumeListeners) {
            listener.onVolumeChanged(volume);
        }
    }
    private void registerObserver(){
        // Watches every setting under Settings.System, not only volume. refreshFromService ignores
        // notices that leave the service volume unchanged.
        this.contentResolver.registerContentObserver(Settings.System.CONTENT_URI,true,this.volumeObserver);
    }

    public VolumeViewModel(PerformanceProfile volumeService, ContentResolver contentResolver, PreferenceStore settingsStore) {
        this.volumeListeners = new ArrayList<>();
        VolumeListener notifyListeners = (volume) -> notifyVolumeListeners(volume);
        this.listenerNotifier = notifyListeners;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one. Change notices are delivered on that thread.
        ContentObserver startVolumeObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                timber.log.Timber.i("Audio Event - Volume Changed");
                super.onChange(selfChange);
                VolumeViewModel.this.onVolumeChanged();
            }
        };
        this.volumeObserver = startVolumeObserver;
        this.volumeService = volumeService;
        this.contentResolver = contentResolver;
        this.settingsStore = settingsStore;
        // Read before loadStoredVolume, which pushes the app volume to the service. If the order
        // were reversed, release would restore the app volume instead of the original one.
        this.systemVolume = volumeService.getVolume();
        loadStoredVolume();
    }

    public void loadStoredVolume() {
        // Forced because currentVolume starts at 0. Without forcing, a stored value of 0 would
        // skip pushing the volume to the service.
        applyVolume(readStoredVolume(), true);
    }

    int readStoredVolume() {
        return this.settingsStore.getInt("app_volume", computeDefaultVolume());
    }

    public void setVolume(int value) {
        applyVolume(value, false);
    }

    public void resumeObserving(){
        applyVolume(this.currentVolume,true);
        registerObserver();
    }
    public void release() {
        // Persisting first stores the app's own level before the service is set back to
        // systemVolume.
        persistCurrentVolume();
        this.volumeService.setVolume(this.systemVolume);
        unregisterObserver();
    }

    public void persistCurrentVolume() {
        storeVolume(getCurrentVolume());
    }

    void storeVolume(int newVolume) {
        // Writes the value and notifies listeners only when it differs from the stored value.
        if (readStoredVolume() != newVolume) {
            this.settingsStore.putInt("app_volume", newVolume);
            timber.log.Timber.d("stored app volume: %d", newVolume);
            this.listenerNotifier.onVolumeChanged(newVolume);
        }
    }

    public void onVolumeChanged() {
        refreshFromService();
    }
    public void addVolumeListener(VolumeListener listener){
        // A null listener and a listener that is already registered both throw
        // IllegalStateException.
        if (listener == null || this.volumeListeners.contains(listener)){
            throw new IllegalStateException();
        } else {
            this.volumeListeners.add(listener);
        }
    }
    public int getCurrentVolume(){
        return this.currentVolume;
    }

    public int getMaxVolume(){
        return this.volumeService.getMaxVolume();
    }
}
