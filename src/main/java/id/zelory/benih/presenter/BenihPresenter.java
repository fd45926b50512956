/*
 * Base presenter that keeps a view able to show loading and errors, and leaves saving and
 * restoring state from a Bundle to subclasses.
 */
package id.zelory.benih.presenter;

import android.os.Bundle;

import timber.log.Timber;

public abstract class BenihPresenter<V extends BenihPresenter.View>
{

  protected V view;

  public BenihPresenter(V view)
  {
    this.view = view;
    // Timber applies this tag only to the next log call.
    Timber.tag(getClass().getSimpleName());
  }

  public abstract void loadState(Bundle savedInstanceState);

  public abstract void saveState(Bundle outState);

  public interface View
  {
    void showLoading();

    void dismissLoading();

    void showError(Throwable throwable);
  }
}
