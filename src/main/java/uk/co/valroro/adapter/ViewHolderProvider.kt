/*
 * Creates, binds and detaches RecyclerView holders for profile screens, chosen by a Type value.
 * The caller must pass the same Type to bindViewHolder that it used for getViewHolder, because
 * binding casts the holder to that type's class.
 */
package uk.co.valroro.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import org.jetbrains.anko.layoutInflater
import rx.Subscription
import uk.co.valroro.horseriders.R

class ViewHolderProvider {

    fun getViewHolder(
            activity: Activity,
            parent: ViewGroup,
            type: Type,
            id: Long?,
            listener: ViewHolderListener?
    ): RecyclerView.ViewHolder {

        return when (type) {

            Type.PROFILE -> {
                // Inflates with attachToRoot false, because RecyclerView attaches holder views
                // itself.
                val view = parent.context.layoutInflater
                        .inflate(R.layout.profile_fragment_layout, parent,false) as ViewGroup
                ProfileViewHolder(activity, view, listener)
            }

            Type.FM_PROFILE -> {
                val view = parent.context.layoutInflater
                        .inflate(R.layout.fragment_fm_friend_profile, parent,false) as ViewGroup
                FmProfileViewHolder(view, id, listener)
            }

            else -> DefaultViewHolder(parent)
        }
    }

    fun bindViewHolder(
            type: Type,
            holder: RecyclerView.ViewHolder,
            subscriptions: MutableSet<Subscription>
    ) {
        // A holder created for the other Type would fail this cast.
        when(type) {
            Type.PROFILE -> (holder as ProfileViewHolder).bind()
            Type.FM_PROFILE -> (holder as FmProfileViewHolder).bind(subscriptions)
        }
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only ProfileViewHolder gets a detach callback; FmProfileViewHolder is deliberately
        // ignored.
        when(holder) {
            is ProfileViewHolder -> holder.onViewDetachedFromWindow()
            is FmProfileViewHolder -> Unit
        }
    }


    interface ViewHolderListener {
        fun onEvent(event: ViewHolderEvent)
    }

    enum class Type {
        PROFILE,
        FM_PROFILE
    }
}
