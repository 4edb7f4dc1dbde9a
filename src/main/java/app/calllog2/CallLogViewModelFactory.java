/*
 * Supplies CallLogViewModel to a ViewModelProvider, built with the stored Application.
 */
package app.calllog2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CallLogViewModelFactory
    implements ViewModelProvider.Factory
{

    public final Application application;

    public CallLogViewModelFactory(Application application)
    {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass)
    {
        // isAssignableFrom also accepts supertypes such as ViewModel, which get a
        // CallLogViewModel. Unrelated classes throw.
        if (modelClass.isAssignableFrom(CallLogViewModel.class))
        {
            return (T) new CallLogViewModel(application);
        } else
        {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
