/*
 * Observable page index for the intro layout. setCurrentPage stores only a changed value within
 * 0..3, then notifies both bound properties; 5, -1 or a repeat of the current value are ignored.
 */
package org.fenrevio.shruti.intro;

import androidx.databinding.BaseObservable;
import org.fenrevio.shruti.BR;

public class IntroPageState extends BaseObservable {
    private int currentPage = 0;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        if (currentPage != this.currentPage && currentPage >= 0 && currentPage < 4) {
            this.currentPage = currentPage;
            // Binding ids of the properties that depend on the current page.
            notifyPropertyChanged(BR.currentPage);
            notifyPropertyChanged(BR.pageIndicator);
        }
    }
}
