/*
 * Injects the current Configuration in onCreate and shows it in the config_text view as indented
 * JSON.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;

/**
 * Diagnostics: shows the app's current configuration as JSON.
 */
public class ConfigFragment extends Fragment {

    @Inject Configuration configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        TextView text = (TextView) view.findViewById(R.id.config_text);
        // Gson serializes the configuration's fields by reflection, and pretty printing indents
        // nested objects so they can be read.
        text.setText(new GsonBuilder().setPrettyPrinting().create().toJson(configuration));
        return view;
    }
}
