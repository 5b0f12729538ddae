/*
 * Diagnostics screen showing a one-entry list, labelled with the diagnostics_configuration string.
 * Tapping the entry puts a ConfigFragment in the container and adds that change to the back stack,
 * so Back returns to the bare list.
 */
package uk.co.valroro.activity.diagnostics;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import uk.co.valroro.activity.BaseActivity;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.fragment.ConfigFragment;
import uk.co.valroro.horseriders.R;

/**
 * Diagnostics: a list of things to inspect; picking one shows its detail in the container.
 */
public class ItemListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before the layout is set, so injected members
        // are filled before any view or listener exists.
        DiscipleApplication.getComponent().inject(this);
        setContentView(R.layout.activity_item_list);

        ListView list = (ListView) findViewById(R.id.item_list);
        // The adapter holds exactly one string, so every tap is on position 0 and the listener can
        // ignore position and id.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.diagnostics_configuration)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap replaces the container with a new ConfigFragment and pushes its own
                // back-stack entry, so repeated taps need that many Back presses.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new ConfigFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
