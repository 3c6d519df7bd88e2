package ui.tipdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's plain binding dialogs. The subclass builds its binding in inflateBinding,
 * createBinding or createViewBinding (each falls through to the next); the binding is built on
 * first use, and initViews() makes its root the dialog's content.
 */
public abstract class BaseBindingDialog<VB extends ViewBinding> extends Dialog {
    protected final Context mContext;

    private VB binding;

    /** Subscriptions that end when the dialog stops showing. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseBindingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public VB inflateBinding(LayoutInflater inflater) {
        return createBinding(inflater);
    }

    public VB createBinding(LayoutInflater inflater) {
        return createViewBinding(inflater);
    }

    public VB createViewBinding(LayoutInflater inflater) {
        throw new IllegalStateException(getClass().getName() + " builds no binding");
    }

    public VB getBinding() {
        if (binding == null) {
            binding = inflateBinding(LayoutInflater.from(mContext));
        }
        return binding;
    }

    public void initViews() {
        setContentView(getBinding().getRoot());
    }

    @Override
    protected void onStop() {
        disposables.clear();
        super.onStop();
    }
}
