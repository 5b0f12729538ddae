/*
 * Edits a PostRequestOptions object passed in through the fragment arguments. It offers two
 * switches, notify and subscriber-only, which are shown or hidden by two boolean flags, and a
 * spinner of walls that UiSectionManager reports as available to the current user. Every change
 * writes straight into that same options object. Pressing Ok hands the object to the listener
 * registered with setResultListener. Cancel only dismisses, and edits already made stay in the
 * object. The listener must be set before Ok is pressed, and the arguments must carry non-null
 * options, or onCreateDialog and the Ok handler fail with NullPointerException.
 */
package uk.co.valroro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import uk.co.valroro.api.request.PostRequestOptions;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.User;

public class PostSettingsDialogFragment extends DialogFragment
{
  /**
   * Lives only in the field, not in the arguments, so a fragment recreated by the system has no
   * listener until setResultListener is called again.
   */
  private PostSettingsListener resultListener;
  /**
   * Mutated in place by both switches and by the spinner, then passed whole to the listener.
   */
  private PostRequestOptions options;
  @Inject UiSectionManager sectionManager;

  private Switch pnSwitch;
  private Switch exclusiveSwitch;
  /**
   * Both flags default to true, but they are only left at that default when no arguments Bundle
   * exists. Otherwise getBoolean returns false for a missing key.
   */
  private boolean pnSwitchEnabled = true;
  private boolean subscriberOnlyEnabled = true;

  private Spinner wallSpinner;
  private WallAdapter wallAdapter;

  public static PostSettingsDialogFragment newInstance(PostRequestOptions options, boolean pnSwitchEnabled, boolean subscriberOnlyEnabled) {
    PostSettingsDialogFragment fragment = new PostSettingsDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("postOptions", options);
    bundle.putBoolean("subscriberOnlyEnabled", subscriberOnlyEnabled);
    bundle.putBoolean("pnSwitchEnabled", pnSwitchEnabled);

    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onCreateDialog reads sectionManager.
    DiscipleApplication.getComponent().inject(this);

    Bundle args = getArguments();
    if(args != null)
    {
      options = args.getParcelable("postOptions");
      subscriberOnlyEnabled = args.getBoolean("subscriberOnlyEnabled");
      pnSwitchEnabled = args.getBoolean("pnSwitchEnabled");
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();

    View view = inflater.inflate(R.layout.post_setting_dialog_layout, null);
    View pnSwitchContainer = view.findViewById(R.id.pnSwitchContainer);
    View exclusiveContainer = view.findViewById(R.id.exclusiveContainer);

    pnSwitch = (Switch)view.findViewById(R.id.post_settings_pn_switch);
    exclusiveSwitch = (Switch)view.findViewById(R.id.post_settings_exclusive_switch);

    builder.setView(view)
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
          @Override public void onClick(DialogInterface dialog, int which)
          {
            // Ok has no explicit dismiss because AlertDialog closes itself after a button click.
            PostSettingsDialogFragment.this.dismiss();
          }
        })
        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
          @Override public void onClick(DialogInterface dialog, int which)
          {
            // Reports the same options object that the controls have been editing. With no
            // listener set, this throws NullPointerException.
            resultListener.onOptionsSelected(options);
          }
        });

    // Both containers are hidden first, and each is shown again only if its flag is true.
    pnSwitchContainer.setVisibility(View.GONE);
    exclusiveContainer.setVisibility(View.GONE);

    if (pnSwitchEnabled)
      pnSwitchContainer.setVisibility(View.VISIBLE);

    if (subscriberOnlyEnabled)
      exclusiveContainer.setVisibility(View.VISIBLE);

    // The switches start from the current option values, and their listeners are attached only
    // afterwards.
    pnSwitch.setChecked(options.notify);
    exclusiveSwitch.setChecked(options.subscriberOnly);


    wallSpinner = (Spinner)view.findViewById(R.id.wall_spinner);
    // The wall list depends on the user that User.load returns for this activity.
    wallAdapter = new WallAdapter(getActivity(), R.layout.new_post_page_wall_type_element, sectionManager.getAvailableWallsForRepost(User.load(getActivity())));
    wallSpinner.setAdapter(wallAdapter);
    wallSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
      {
        Logger2.logInfo("Selected: " + position);
        // Reads the item from the spinner rather than the adapter. Any selection the spinner
        // reports, including the initial one, overwrites options.wall.
        options.wall = (UiSectionWall)wallSpinner.getSelectedItem();
      }

      @Override public void onNothingSelected(AdapterView<?> parent)
      {

      }
    });

    // Looks for the preset wall by comparing getJsonKeyName with TextUtils.equals, which treats
    // two nulls as equal. If the match is at index 2, the spinner is set to 2. With no match, the
    // spinner stays on its first item.
    if(options.wall != null)
      for(int i = 0; i < wallAdapter.getCount(); i++){
      if(TextUtils.equals(wallAdapter.getItem(i).getJsonKeyName(), options.wall.getJsonKeyName())){
        wallSpinner.setSelection(i);
        break;
      }
    }

    pnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        options.notify = isChecked;
      }
    });

    exclusiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        options.subscriberOnly = isChecked;
      }
    });

    // Create the AlertDialog object and return it
    return builder.create();
  }


  public void setResultListener(PostSettingsListener listener)
  {
    resultListener = listener;
  }

  /**
   * Only the closed spinner view is overridden here, inflated from item_newpost_wall_element and
   * filled with the wall title. Drop-down rows come from ArrayAdapter's own handling of the layout
   * passed to the constructor.
   */
  private class WallAdapter extends ArrayAdapter<UiSectionWall>
  {

    public WallAdapter(Context context, int resource, List<UiSectionWall> objects) {
      super(context, resource, objects);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
      // Reuses convertView when the spinner supplies one, and inflates a new row only when it is
      // null.
      if (convertView == null) {
        convertView = getActivity().getLayoutInflater().inflate(R.layout.item_newpost_wall_element, parent, false);
      }

      UiSectionWall wall = getItem(position);
      TextView text = (TextView)convertView.findViewById(R.id.text);
      text.setText(wall.getWallTitle());

      return convertView;
    }

    @Override public long getItemId(int position)
    {
      // The id is just the position, so ids are not stable if the list changes.
      return position;
    }
  }


  /**
   * Callback that receives the edited options when Ok is pressed.
   */
  public interface PostSettingsListener{
    void onOptionsSelected(PostRequestOptions options);
  }
}
