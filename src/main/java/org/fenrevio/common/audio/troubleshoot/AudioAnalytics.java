/*
 * Turns audio engine callbacks and volume changes into analytics events sent through the inherited
 * logEvent. Each of the four audio callbacks maps to one EventName and goes through logAudioEvent.
 * That method packs sample rate, channel counts and device details into a Bundle whose keys are
 * enum constant names. The Context passed to the constructor is kept so native audio parameters
 * can be read on each audio event.
 */
package org.fenrevio.common.audio.troubleshoot;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.audio.volume.VolumeViewModel.VolumeListener;
import org.fenrevio.common.audio.pd.PdAudioListener;
import org.fenrevio.common.audio.pd.NativeAudioParams;
import org.fenrevio.common.components.AnalyticsTracker;

public class AudioAnalytics extends AnalyticsTracker implements PdAudioListener, VolumeListener {

	/**
	 * Bundle keys are these constants' name() strings, so renaming a constant changes the key in
	 * the logged data.
	 */
	public enum DeviceInfoKey{
		NativeSampleRate,
		Brand,
		Model,
		Manufacturer,
		Device,
		AndroidSdk,
		AndroidRelease
	}

	public enum ParamKey{
		SampleRate,
		InputChannels,
		OutputChannels,
		Volume
	}

	/**
	 * The two failure events carry the same fields as the success events and differ only in name.
	 */
	public enum EventName {
		PdAudioInitSucceededIn1stTry,
		PdAudioInitSucceededInRetry,
		PdAudioInitFailedIn1stTry,
		PdAudioInitFailedInRetry,
		VolumeStored
	}
	private final Context context;

	public AudioAnalytics(Context context, FirebaseAnalytics firebaseAnalytics){
		super(firebaseAnalytics);
		this.context = context;
	}

	/**
	 * Static, so other code can add the same device fields to its own Bundle. When
	 * NativeAudioParams.get returns null, the NativeSampleRate key gets "UNKNOWN" instead of the
	 * params' toString().
	 */
	public static void putDeviceInfo(Context context, Bundle bundle){
		NativeAudioParams soundSettings = NativeAudioParams.get(context);
		bundle.putString(DeviceInfoKey.NativeSampleRate.name(), 
			soundSettings != null ? soundSettings.toString() : "UNKNOWN");
		bundle.putString(DeviceInfoKey.Brand.name(), Build.BRAND);
		bundle.putString(DeviceInfoKey.Model.name(), Build.MODEL);
		bundle.putString(DeviceInfoKey.Manufacturer.name(), Build.MANUFACTURER);
		bundle.putString(DeviceInfoKey.Device.name(), Build.DEVICE);
		bundle.putString(DeviceInfoKey.AndroidSdk.name(), String.valueOf(Build.VERSION.SDK_INT));
		bundle.putString(DeviceInfoKey.AndroidRelease.name(), Build.VERSION.RELEASE);
	}

	@Override
	public void onVolumeChanged(int volume){
		Bundle bundle = new Bundle();
		// Volume is stored as an int, while the audio parameters below are stored as strings.
		bundle.putInt(ParamKey.Volume.name(), volume);
		logEvent(EventName.VolumeStored.name(), bundle);
	}

	@Override
	public void onAudioRetry(int sampleRate, int inputChannels, int outputChannels) {
		logAudioEvent(EventName.PdAudioInitSucceededInRetry, sampleRate, inputChannels, outputChannels);
	}

	@Override
	public void onAudioFailed(int sampleRate, int inputChannels, int outputChannels) {
		logAudioEvent(EventName.PdAudioInitFailedInRetry, sampleRate, inputChannels, outputChannels);
	}

	@Override
	public void onAudioInitialized(int sampleRate, int inputChannels, int outputChannels) {
		logAudioEvent(EventName.PdAudioInitSucceededIn1stTry, sampleRate, inputChannels, outputChannels);
	}

	@Override
	public void onAudioInitFailed(int sampleRate, int inputChannels, int outputChannels) {
		logAudioEvent(EventName.PdAudioInitFailedIn1stTry, sampleRate, inputChannels, outputChannels);
	}

	/**
	 * Numbers are logged as text, so sampleRate 48000 becomes "48000". Device keys come from a
	 * different enum, so they do not overwrite the three channel and rate keys.
	 */
	void logAudioEvent(EventName eventName, int sampleRate, int inputChannels, int outputChannels){
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey.SampleRate.name(), String.valueOf(sampleRate));
		bundle.putString(ParamKey.InputChannels.name(), String.valueOf(inputChannels));
		bundle.putString(ParamKey.OutputChannels.name(), String.valueOf(outputChannels));
		putDeviceInfo(context, bundle);
		logEvent(eventName.name(), bundle);
	}

}
