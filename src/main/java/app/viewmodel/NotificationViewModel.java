/*
 * Holds a fixed notifications text in LiveData, set once in the constructor and exposed read-only
 * through getText.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public NotificationViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
