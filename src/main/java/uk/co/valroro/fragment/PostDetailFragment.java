/*
 * Shows one post's author and text. onCreateView looks up the two text views. On each resume the
 * fragment subscribes to the post service and only then asks it to load the id given in the
 * arguments. When the post arrives, the callback writes its author and content into those views.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import rx.functions.Action1;

import uk.co.valroro.api.service.PostService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Post;

/**
 * One post on its own: its author and text. The post id comes from the arguments under
 * ARG_POST_ID.
 */
public class PostDetailFragment extends BaseSectionFragment {

    public static final String ARG_POST_ID = "post_id";

    @Inject public PostService postService;

    private TextView authorView;
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_post_detail);
        authorView = (TextView) view.findViewById(R.id.post_author);
        textView = (TextView) view.findViewById(R.id.post_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered before update() is called below, so it is already in place
        // when the service delivers the post.
        request(postService, new Action1<Post>() {
            @Override
            public void call(Post post) {
                authorView.setText(post.getAuthorName());
                textView.setText(post.getContent());
            }
        });
        Bundle arguments = getArguments();
        // containsKey is needed because getLong returns 0 for a missing key. Without an id the
        // subscription is still made, but nothing is requested.
        if (arguments != null && arguments.containsKey(ARG_POST_ID)) {
            postService.update(arguments.getLong(ARG_POST_ID));
        }
    }
}
