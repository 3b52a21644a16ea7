/*
 * Template for the onboarding screen: onCreate wires the list and then calls the two subclass
 * hooks in a fixed order.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.dark.R$id;

/**
 * Base of the onboarding screen: a vertical list (recycler_view in the subclass layout) whose
 * adapter comes from createAdapter() and whose rows setupItems() fills.
 */
public abstract class OnboardingActivity extends BaseThemeActivity {
    public AdapterBase adapterHolder;

    public abstract AdapterBase createAdapter();

    public abstract void setupItems();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R$id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created, stored in adapterHolder and attached before setupItems runs, so
        // setupItems can fill it through adapterHolder. The layout holding recycler_view must
        // already be set when super.onCreate returns, because the lookup runs right after it.
        adapterHolder = createAdapter();
        recyclerView.setAdapter(adapterHolder);
        setupItems();
    }
}
