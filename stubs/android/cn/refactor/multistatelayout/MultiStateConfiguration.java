// Stand-in for MultiStateLayout's configuration: the shared layout ids for the empty, loading,
// error and network-error state views (0 = none).
package cn.refactor.multistatelayout;

import androidx.annotation.LayoutRes;

public class MultiStateConfiguration {
    private final int emptyLayout, loadingLayout, errorLayout, networkErrorLayout;

    private MultiStateConfiguration(Builder b) {
        emptyLayout = b.emptyLayout;
        loadingLayout = b.loadingLayout;
        errorLayout = b.errorLayout;
        networkErrorLayout = b.networkErrorLayout;
    }

    /** The layout id for a state of MultiStateLayout, 0 for content or an unknown state. */
    int layoutFor(int state) {
        switch (state) {
            case MultiStateLayout.STATE_EMPTY: return emptyLayout;
            case MultiStateLayout.STATE_LOADING: return loadingLayout;
            case MultiStateLayout.STATE_ERROR: return errorLayout;
            case MultiStateLayout.STATE_NETWORK_ERROR: return networkErrorLayout;
            default: return 0;
        }
    }

    public static class Builder {
        private int emptyLayout, loadingLayout, errorLayout, networkErrorLayout;

        public Builder setCommonEmptyLayout(@LayoutRes int layout) {
            emptyLayout = layout;
            return this;
        }

        public Builder setCommonLoadingLayout(@LayoutRes int layout) {
            loadingLayout = layout;
            return this;
        }

        public Builder setCommonErrorLayout(@LayoutRes int layout) {
            errorLayout = layout;
            return this;
        }

        public Builder setCommonNetworkErrorLayout(@LayoutRes int layout) {
            networkErrorLayout = layout;
            return this;
        }

        public MultiStateConfiguration build() {
            return new MultiStateConfiguration(this);
        }
    }
}
