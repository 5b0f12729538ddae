/*
 * Shows Event items in a RecyclerView, one row per event plus a footer row for view type 1000.
 * createItemViewHolder picks a future or past row layout from the EventDirection fixed at
 * construction. bindEventView fills the date, title, venue and time texts, tints the weekday,
 * opens EventViewActivity on tap and passes up to three action buttons to EventButtonsBinder. On
 * each button click, that binder either shows the subscribe dialog or opens the button's URL, and
 * reports the click to analytics.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.valroro.activity.DiscipleBaseActivity;
import uk.co.valroro.activity.EventViewActivity;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.dialog.DialogHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionWeb;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Event;
import uk.co.valroro.model.EventButton;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public class EventAdapter extends ModelListAdapter<EventAdapter.ViewHolder, Event> {

  /**
   * Picks the row layout, the weekday colour and the direction extra sent to EventViewActivity.
   */
  private final EventDirection direction;
  /**
   * Handed to every EventButtonsBinder, whose clicks cast it to DiscipleBaseActivity, so it must
   * be one.
   */
  private android.support.v4.app.FragmentActivity host;
  private SubscriptionStatusManager subscription;

  /**
   * Filled by the inject call in the constructor, and shared by every buttons binder this adapter
   * creates.
   */
  @Inject Tracking analytics;
  @Inject NavHelper helper;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindEventView(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public EventAdapter(android.support.v4.app.FragmentActivity host,
                      ModelList<Event> list,
                      EventDirection direction,
                      SubscriptionStatusManager subscription) {
    super(list);
    DiscipleApplication.getInstance();
    DiscipleApplication.getComponent().inject(this);

    this.direction = direction;
    this.host = host;
    this.subscription = subscription;
  }

  /**
   * View type 1000 gives a footer holder built with bind false, so its TextView fields stay null.
   * Every other type gets an event row.
   */
  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    ViewGroup view;
    // 1000 is the footer view type
    if (viewType == 1000) {
      view = (ViewGroup) inflateView(parent, R.layout.list_footer);
      return new ViewHolder(view, false);
    }

    view = (ViewGroup) inflateView(parent, direction == EventDirection.FUTURE ? R.layout.item_gigsevent_future : R.layout.item_gigsevent_past);
    return new ViewHolder(view, true);
  }

  /**
   * The click listener and buttons binder are recreated on every bind, so a recycled row always
   * acts on the event now in it, captured here as the final event.
   */
  public void bindEventView(ViewHolder holder, int position) {
    final Event event = getItemAt(position);
    holder.gigeventName.setText(event.getTitle());
    holder.gigeventVenue.setText(event.getVenue());
    holder.gigeventLocation.setText(event.getLocation());
    holder.gigeventDayOfWeek.setText(event.getDayOfWeek());
    holder.gigeventDayOfMonth.setText(event.getDayOfMonth());
    holder.gigeventMonth.setText(event.getMonth());
    holder.gigeventYear.setText(event.getYear());
    holder.gigeventTime.setText(event.getTime());

    styleDayOfWeek(holder.gigeventDayOfWeek, direction);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, EventViewActivity.class);
        // The event travels as an Intent extra, so Event must be a type that extras accept. The
        // direction goes as its string form and has to be read back that way.
        intent.putExtra("event", event);
        intent.putExtra("eventDirection", direction.toString());
        context.startActivity(intent);
      }
    });

    EventAdapter.EventButtonsBinder buttonsBinder = new EventAdapter.EventButtonsBinder(host, helper, analytics, subscription);
    buttonsBinder.bindButtons(event, holder.eventButton1, holder.eventButton2, holder.eventButton3);
  }

  /**
   * Takes the direction as a parameter rather than reading the field. FUTURE gives the strong red
   * background; any other value, null included, gives the grey one.
   */
  public static void styleDayOfWeek(TextView view, EventDirection direction) {
    if(direction == EventDirection.FUTURE)
      view.setBackgroundResource(R.color.fixed_color_red_strong);
    else
      view.setBackgroundResource(R.color.fixed_color_grey_7B);
  }

  static public class EventButtonsBinder {
    private android.support.v4.app.FragmentActivity activity;
    private NavHelper helper;
    private Tracking analytics;
    private SubscriptionStatusManager subscription;

    public EventButtonsBinder(android.support.v4.app.FragmentActivity activity,
                              NavHelper helper,
                              Tracking analytics,
                              SubscriptionStatusManager subscription) {
      this.activity = activity;
      this.helper = helper;
      this.analytics = analytics;
      this.subscription = subscription;
    }

    /**
     * Shows one button per entry of the event's button list, up to three; further entries are
     * ignored. For example, two entries bind button1 and button2 and make button3 INVISIBLE, which
     * keeps its space. An empty list hides the whole button layout with GONE, while a null list
     * changes nothing.
     */
    public void bindButtons(final Event event, final TextView button1, final TextView button2, final TextView button3) {
      // The layout is found through button1's parent and may be absent, hence the null checks
      // before its visibility changes.
      View buttonsLayout = ((ViewGroup)button1.getParent()).findViewById(R.id.event_button_layout);
      if (event.getButtons() != null) {
        if (!event.getButtons().isEmpty()) {
          if (buttonsLayout != null) {
            buttonsLayout.setVisibility(View.VISIBLE);
          }

          int buttonsCount = event.getButtons().size();

          if(buttonsCount > 0)
            bindButton(button1, event.getButtons().get(0), event);
          else
            button1.setVisibility(View.INVISIBLE);

          if(buttonsCount > 1)
            bindButton(button2, event.getButtons().get(1), event);
          else
            button2.setVisibility(View.INVISIBLE);

          if(buttonsCount > 2)
            bindButton(button3, event.getButtons().get(2), event);
          else
            button3.setVisibility(View.INVISIBLE);

        } else {
          if (buttonsLayout != null) {
            buttonsLayout.setVisibility(View.GONE);
          }
        }
      }
    }

    /**
     * The view is shown and wired only when both URL and title are non-empty and the view exists.
     * Otherwise the view is left untouched.
     */
    private void bindButton(TextView buttonView, final EventButton eventButton, final Event event) {
      if (!TextUtils.isEmpty(eventButton.getUrl()) && !TextUtils.isEmpty(eventButton.getTitle())) {
        if (buttonView != null) {
          buttonView.setVisibility(View.VISIBLE);
          buttonView.setText(eventButton.getTitle());
          buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Subscription is read at tap time, not at bind time. Premium-only buttons tapped by
              // a non-subscriber open the subscribe dialog; every other tap opens the URL.
              boolean userHasActiveSubscription = subscription.isSubscribed();
              boolean showSubscriptionDialog = eventButton.isPremiumOnly() && !userHasActiveSubscription;
              if (showSubscriptionDialog) {
                DialogHelper.showSubscribeDialog(activity, ((DiscipleBaseActivity)activity).getSubscription());
              } else {
                // The URL opens as a web section with an empty title. One of its flags is the
                // inverse of the button's secret setting.
                new UiSectionWeb(UiSection.UiSectionType.web, "", eventButton.getUrl(), true, false, !eventButton.isSecret(), true, false).launch(activity);
              }
              // Tracked on every tap. showSubscriptionDialog records whether the dialog was shown
              // instead of the URL.
              analytics.trackEventButtonClick(String.valueOf(event.getId()), eventButton.getTitle(), eventButton.getUrl(), showSubscriptionDialog);
            }
          });
        }
      }
    }

  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.gigevent_dayofweek)
    TextView gigeventDayOfWeek;

    @BindView(R.id.gigevent_dayofmonth)
    TextView gigeventDayOfMonth;

    @BindView(R.id.gigevent_month)
    TextView gigeventMonth;

    @BindView(R.id.gigevent_year)
    TextView gigeventYear;

    @BindView(R.id.gigevent_name)
    TextView gigeventName;

    @BindView(R.id.gigevent_venue)
    TextView gigeventVenue;

    @BindView(R.id.gigevent_location)
    TextView gigeventLocation;

    @BindView(R.id.gigevent_time)
    TextView gigeventTime;

    @BindView(R.id.event_button_1)
    TextView eventButton1;

    @BindView(R.id.event_button_2)
    TextView eventButton2;

    @BindView(R.id.event_button_3)
    TextView eventButton3;

    /**
     * bind false skips the view lookup, so every field stays null; only footer rows are built that
     * way.
     */
    public ViewHolder(ViewGroup view, boolean bind) {
      super(view);
      if (!bind) {
        return;
      }
      ButterKnife.bind(this, view);
    }
  }
}
