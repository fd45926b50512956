/*
 * Stand-in for BenihActivity of the Benih library (id.zelory:benih), which no registry here
 * serves: sets the content from getResourceLayout(), binds the @Bind fields with ButterKnife, then
 * calls onViewReady.
 */
package id.zelory.benih.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BenihActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceLayout());
        ButterKnife.bind(this);
        onViewReady(savedInstanceState);
    }

    protected abstract int getResourceLayout();

    protected abstract void onViewReady(Bundle savedInstanceState);
}
