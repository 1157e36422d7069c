// Stand-in for MultiStateLayout: a FrameLayout that shows its content child (state 0) or one of the
// shared state views (1 empty, 2 loading, 3 error, 4 network error), each inflated from the global
// configuration the first time its state is set.
package cn.refactor.multistatelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiStateLayout extends FrameLayout {
    static final int STATE_CONTENT = 0, STATE_EMPTY = 1, STATE_LOADING = 2, STATE_ERROR = 3, STATE_NETWORK_ERROR = 4;

    /** Called once for each state view, right after it is inflated and added. */
    public interface OnStateViewCreatedListener {
        void onStateViewCreated(@NonNull View view, int state);
    }

    private static MultiStateConfiguration configuration = new MultiStateConfiguration.Builder().build();

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int state = STATE_CONTENT;
    private OnStateViewCreatedListener listener;

    public MultiStateLayout(Context context) {
        super(context);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the layouts used by every MultiStateLayout created afterwards or switching state later. */
    public static void setConfiguration(@NonNull MultiStateConfiguration.Builder builder) {
        configuration = builder.build();
    }

    public void setOnStateViewCreatedListener(@Nullable OnStateViewCreatedListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** Shows the content for state 0, else the state's view (and hides the content). */
    public void setState(int state) {
        this.state = state;
        View shown = state == STATE_CONTENT ? null : stateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            boolean visible = isStateView ? child == shown : state == STATE_CONTENT;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The error view, or null while the error state has never been shown. */
    @Nullable
    public View getErrorView() {
        return stateViews.get(STATE_ERROR);
    }

    @Nullable
    private View stateView(int state) {
        View view = stateViews.get(state);
        int layout = configuration.layoutFor(state);
        if (view == null && layout != 0) {
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            stateViews.put(state, view);
            addView(view);
            if (listener != null) listener.onStateViewCreated(view, state);
        }
        return view;
    }
}
