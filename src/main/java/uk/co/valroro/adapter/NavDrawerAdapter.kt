/*
 * Backs a navigation drawer list with two kinds of row: normal rows, each with a title, icon and
 * badge, and a social row that holds a horizontal strip of icons. getView picks the layout from
 * getItemViewType. It builds the social strip from the injected featureListHandler, not from the
 * adapter's own items, and reuses normal rows through a ViewHolder kept in the view tag.
 * setExtraAlertForFeature sets a badge on one matching element and calls notifyDataSetChanged, so
 * getView redraws the rows. Injection in init must finish before any view is built, because
 * getViewTypeCount and inflateSocialIcons both read featureListHandler.
 */
package uk.co.valroro.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.feature.FeatureListHandler
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionSocial
import uk.co.valroro.helpers.navmenu.UiSectionWall
import uk.co.valroro.horseriders.R
import uk.co.valroro.resources.ResourceIds
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.NavigationDrawerElement

class NavDrawerAdapter(
        context: Context,
        resource: Int,
        val objects: List<NavigationDrawerElement>,
        val listener: NavDrawerClickListener
) : ArrayAdapter<NavigationDrawerElement>(context, resource, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Stays null when the font asset fails to load; rows then keep the TextView's default font.
     */
    var typeface: Typeface? = null

    /**
     * Filled by the inject call in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var featureListHandler: FeatureListHandler
    companion object {
        val VIEW_TYPE_NORMAL = 0
        val VIEW_TYPE_SOCIAL = 1
    }

    init {
        DiscipleApplication.appComponent.inject(this)

        try {
            // The font path comes from a string resource; a missing or bad asset throws
            // RuntimeException, which is logged and leaves typeface null.
            this.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.drawer_menu_font))
        } catch (e: RuntimeException) {
            Logger2.logInfo("RuntimeException when trying to open font file for menu drawer.")
        }

    }

    override fun getItemViewType(position: Int): Int {
        if (objects[position].isSocial()) {
            return VIEW_TYPE_SOCIAL
        } else {
            return VIEW_TYPE_NORMAL
        }
    }

    override fun getCount(): Int {
        return super.getCount()
    }

    /**
     * ListView sizes its recycler pool from this, so it reports 2 only when featureListHandler
     * says at least one social link exists.
     */
    override fun getViewTypeCount(): Int {
        if (featureListHandler.hasAnySocialLink()) {
            return 2
        } else {
            return 1
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView1 = convertView

        val type = getItemViewType(position)

        // The social strip is filled only on first inflation; a recycled social view is returned
        // unchanged because its icons and listeners are already attached.
        if (type == VIEW_TYPE_SOCIAL) {
            if (convertView1 == null) {
                val view: LinearLayout = inflater.inflate(R.layout.navigation_drawer_social_icons_container, parent, false) as LinearLayout
                inflateSocialIcons(view, objects, listener)
                convertView1 = view
            }
        } else {
            val holder: ViewHolder
            if (convertView1 == null) {
                val view = inflater.inflate(R.layout.navigation_drawer_list_element, parent, false)

                // Looks up the row's child views once and stores them in the tag, so recycled rows
                // skip findViewById.
                holder = ViewHolder(
                        title = view.findViewById(ResourceIds.ViewIds.nav_element_title) as TextView,
                        icon = view.findViewById(ResourceIds.ViewIds.nav_element_icon) as ImageView,
                        extraAlert = view.findViewById(ResourceIds.ViewIds.nav_element_extra_alert) as TextView)

                if (typeface != null && holder.title != null) {
                    holder.title?.setTypeface(typeface!!)
                }
                view.tag = holder
                convertView1 = view
            } else {
                holder = convertView1.tag as ViewHolder
            }

            // An icon replaces the title: when getIcon returns a drawable the title is hidden,
            // otherwise the title shows and the icon is hidden.
            var headerIcon: Drawable? = objects[position].getIcon(context)
            holder.title?.setText(objects[position].title)
            holder.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, objects[position].getTextSize(
                    context.resources))

            if (headerIcon != null) {
                holder.icon?.setImageDrawable(headerIcon)
                holder.icon?.visibility = View.VISIBLE
                holder.title?.visibility = View.GONE
            } else {
                holder.icon?.visibility = View.GONE
                holder.title?.visibility = View.VISIBLE
            }

            // The badge shows only for elements with a text alert, which setExtraAlertForFeature
            // sets.
            if (objects[position].hasTextAlert()) {
                holder.extraAlert?.visibility = View.VISIBLE
                holder.extraAlert?.text = objects[position].getTextAlert()
            } else {
                holder.extraAlert?.visibility = View.GONE
            }

            // Setting the drawable again when headerIcon is null clears an old image left in a
            // recycled row.
            holder.icon?.setImageDrawable(headerIcon)

            convertView1.setOnClickListener {
                // The position given to the listener is shifted by one, so row 0 reports 1.
                listener?.onClick(objects[position], position + 1)
            }
        }

        return convertView1
    }

    class ViewHolder(var title: TextView?, var icon: ImageView?, var extraAlert: TextView?)

    /**
     * Adds the icons to the layout it is given and returns that same layout.
     */
    fun inflateSocialIcons(linearLayout: LinearLayout, objects: List<NavigationDrawerElement>,
                           listener: NavDrawerClickListener?): LinearLayout {
        if (featureListHandler.hasAnySocialLink()) {
            val elements = featureListHandler.getSocialLinkElements()

            // i counts every element, skipped ones included, so the separator test uses the index
            // in the full list.
            var i = 0
            for (element in elements) {
                val socialUiSection: UiSectionSocial
                if (element.getUiSection() is UiSectionSocial) {
                    socialUiSection = element.getUiSection() as UiSectionSocial
                } else {
                    Logger2.logDebug("Error, Element: " + element + " is not of the expected type.")
                    i++
                    continue
                }

                val view = inflater.inflate(R.layout.navigation_drawer_social_icons_item, linearLayout, false)

                val image = view.findViewById(ResourceIds.ViewIds.nav_social_icon) as ImageView
                image.setImageResource(socialUiSection.getIconId())

                // && binds tighter than ||, so a separator follows each icon except the last: with
                // 3 elements i=0 and i=1 give true and i=2 gives false; with 1 element i=0 gives
                // false.
                val hasVertical = elements.size > 1 && i == 0 || i < elements.size - 1

                // Social icons report objects.size as their position, not a row index.
                view.setOnClickListener { listener?.onClick(element, objects.size) }

                linearLayout.addView(view)

                // attachToRoot is true, so the separator is added straight to linearLayout after
                // the icon.
                if (hasVertical) {
                    // Add a vertical separator
                    inflater.inflate(R.layout.vertical_separator,
                            linearLayout, /* attachToRoot = */true)
                }
                i++
            }
        }

        return linearLayout
    }

    /**
     * Cleans up the badge text first: "0" becomes null and hides the badge, "150" becomes "99+",
     * and non-numeric text such as "new" is logged and kept as it is; a null alert stays null.
     */
    fun setExtraAlertForFeature(uiSection: UiSection, textAlert: String?) {
        var textAlert1 = textAlert
        if (textAlert1 != null) {
            try {
                val textValue = Integer.parseInt(textAlert1)
                if (textValue == 0) {
                    textAlert1 = null
                } else if (textValue > 99) {
                    textAlert1 = "99+"
                }
            } catch (e: NumberFormatException) {
                Logger2.logCallerObject(e)
            }

        }

        // Only the first matching element is updated; the loop then breaks after
        // notifyDataSetChanged asks the list to redraw.
        for (i in 0..this@NavDrawerAdapter.count - 1) {
            val element = this@NavDrawerAdapter.getItem(i)

            // Walls are matched by their JSON key, other sections by their type.
            if (element != null) {
                if (uiSection.isWall()) {
                    if (element.getUiSection().isWall()) {
                        // Each cast throws ClassCastException if a section with isWall() true is
                        // not a UiSectionWall.
                        if ((uiSection as UiSectionWall).jsonKeyName == (element.getUiSection() as UiSectionWall).jsonKeyName) {
                            element.setTextAlert(textAlert1)
                            this@NavDrawerAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                } else if (element!!.getUiSection().uiSectionType == uiSection!!.uiSectionType) {
                    element.setTextAlert(textAlert1)
                    this@NavDrawerAdapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Gets the clicked element and a position: row index plus one for normal rows, objects.size
     * for social icons.
     */
    interface NavDrawerClickListener {
        fun onClick(element: NavigationDrawerElement, position: Int)
    }

}
