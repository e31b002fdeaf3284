/*
 * Calls onLoadMore when scrolling stops with the last item fully visible and the final scroll step
 * moved toward the end of the list. onScrolled records that direction, and onScrollStateChanged
 * checks it at idle.
 */
package com.velvefen.focus.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener{

    /**
     * Starts false, so reaching idle before any scroll step never loads more.
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的itemPosition
            int lastVisibleItem = 0;
            // With other layout managers the position stays at 0, so the end check then matches
            // only a one-item list. With a linear manager and 20 items, position 19 matches.
            if (manager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            }
            int itemCount = manager.getItemCount();

            // 判断是否滚动到底部，并且是向上滚动
            if ( lastVisibleItem == itemCount - 1 && isSlidingUpward) {
                //加载更多功能的代码
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy>0表示正在向上滚动
        // Only the last delta before idle counts. dy > 0 means the content moved toward the end.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore() ;
}
