// Stand-in for the guillotine menu library, which no registry here serves: the opening view shows the menu, the closing view hides it (no animation).
package com.yalantis.guillotine.animation;

import android.view.View;

public class GuillotineAnimation {
    private final View menu;

    private GuillotineAnimation(GuillotineBuilder b) {
        menu = b.menu;
        menu.setClickable(true);
        menu.setVisibility(b.closedOnStart ? View.GONE : View.VISIBLE);
        b.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.VISIBLE);
                menu.bringToFront();
            }
        });
        b.closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.GONE);
            }
        });
    }

    public static class GuillotineBuilder {
        private final View menu, closingView, openingView;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closingView, View openingView) {
            this.menu = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
        }

        public GuillotineBuilder setStartDelay(long delay) {
            return this; // no animation, so nothing to delay
        }

        public GuillotineBuilder setActionBarViewForAnimation(View actionBar) {
            return this; // the action bar is not animated
        }

        public GuillotineBuilder setClosedOnStart(boolean closed) {
            closedOnStart = closed;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}
