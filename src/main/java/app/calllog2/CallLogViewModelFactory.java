package app.calllog2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import l0.a0_2;

public final class CallLogViewModelFactory
    implements a0_2
{

    public final Application application;

    public CallLogViewModelFactory(Application application)
    {
        this.application = application;
    }

    @Override
    public final ViewModel c(Class modelClass)
    {
        // Accepts CallLogViewModel or any supertype of it; every other class is rejected with an
        // exception.
        if (modelClass.isAssignableFrom(CallLogViewModel.class))
        {
            return new CallLogViewModel(application);
        } else
        {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
