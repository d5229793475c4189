/*
 * Generated ButterKnife binder that finds the next and rewind buttons in the activity's view and
 * assigns them to its fields; unbind clears both fields again.
 */
package com.music.sohit.musicplayer;

import android.view.View;

import butterknife.ButterKnife;

import com.hit.musicplayer.R;

public class PlayerFragmentActivity$$ViewBinder <T extends PlayerFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        view = finder.findRequiredView(source, R.id.rewind_button, "field 'previousButton'");
        target.previousButton = finder.castView(view, R.id.rewind_button, "field 'previousButton'");
    }

    @Override public void unbind(T target) {
        target.nextButton = null;
        target.previousButton = null;
    }
}
