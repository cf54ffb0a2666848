/*
 * Holds observable state for a screen: a boolean flag starting false, plus message, error and item
 * slots with no initial value; each second public field refers to the same LiveData object as the
 * field before it.
 */
package app.scan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.AppUtils;

public final class StateViewModel extends ViewModel {

    public final AppUtils holder = new AppUtils(29);

    public final MutableLiveData flagState = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData flag = flagState;

    public final MutableLiveData messageState = new MutableLiveData();

    public final MutableLiveData message = messageState;

    public final MutableLiveData errorState = new MutableLiveData();

    public final MutableLiveData error = errorState;

    public final MutableLiveData itemsState = new MutableLiveData();

    public final MutableLiveData items = itemsState;
}
