package com.app.reveals.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;

import java.util.List;

/**
 * ListView whose rows can be reordered: a long press picks a row up, moving tracks the row under
 * the finger and releasing drops the pack there. Every pack's new position is then stored, which
 * orders getMyItemsDB.
 */
public class DragListview extends ListView {

    /**
     * The same list the adapter holds, so moving an item here moves its row.
     */
    private List<Relevan> dataConfig;

    private int dragPosition = INVALID_POSITION;
    private int overPosition = INVALID_POSITION;

    public DragListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(position);
                return true;
            }
        });
    }

    public void setDataConfig(List<Relevan> dataConfig) {
        this.dataConfig = dataConfig;
    }

    private void startDrag(int position) {
        dragPosition = position;
        overPosition = position;
        // Keeps a scrolling parent from taking the move events of the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (position != INVALID_POSITION) {
                    overPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Released outside every row: the last row passed over is the drop place.
                moveItem(dragPosition, position != INVALID_POSITION ? position : overPosition);
                dragPosition = INVALID_POSITION;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }

    private void moveItem(int from, int to) {
        if (dataConfig == null || from == to || from < 0 || to < 0
                || from >= dataConfig.size() || to >= dataConfig.size()) {
            return;
        }
        Relevan relevan = dataConfig.remove(from);
        dataConfig.add(to, relevan);
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }

        RelevansDBDAO dbdao = new RelevansDBDAO(getContext());
        for (int i = 0; i < dataConfig.size(); i++) {
            dataConfig.get(i).setPosition(i);
            dbdao.updateMyItem(dataConfig.get(i));
        }
    }
}
