/*
 * Builds the rewarded video overlay as a RelativeLayout in code and gives each child a fixed id,
 * so callers can find it and fill in texts, images and handlers. Children are added in drawing
 * order: the optional companion first, then the clickable layer over it, then the texts and the
 * two icons on top.
 */
package com.pridefen.videoads.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridefen.ads.R;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.videoads.model.AdsVO;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ABOVE;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;

public class VideoLayoutFactory {
    /**
     * Fixed ids given to the children with setId; the ABOVE rules refer to them, so each must stay
     * unique within the layout.
     */
    public static final int COMPANION_ID = 0x7e000001;
    public static final int LAYER_ID = 0x7e000002;
    public static final int TITLE_ID = 0x7e000003;
    public static final int DESCRIPTION_ID = 0x7e000004;
    public static final int CTA_ID = 0x7e000005;
    public static final int LINK_ICON_ID = 0x7e000006;
    public static final int CLOSE_ID = 0x7e000007;

    /**
     * The companion image (only with hasCompanion) under a transparent clickable layer; title,
     * description (gone in landscape) and call to action at the bottom; the link icon top left and
     * the close control top right. The caller sets the texts.
     */
    public static RelativeLayout createLayout(AdsVO vo, boolean landscape, boolean hasCompanion) {
        // Requires ContextHolder to have been set, which every load entry point does.
        Context context = ContextHolder.getGlobalAppContext();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        if (hasCompanion) {
            add(layout, new ImageView(context), COMPANION_ID, MATCH_PARENT);
        }
        ImageView layer = new ImageView(context);
        layer.setClickable(true);
        add(layout, layer, LAYER_ID, MATCH_PARENT);
        TextView cta = text(context);
        cta.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        cta.setPadding(48, 24, 48, 24);
        // The call to action is added first so that the description and the title can stack above
        // it by id.
        add(layout, cta, CTA_ID, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL);
        TextView description = text(context);
        // Gone rather than invisible, so in landscape it takes no space, and the title's ABOVE
        // rule follows the description's own rule down to the call to action.
        description.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // add returns the params so that a rule with an anchor id can be added here, since the
        // varargs only take rules without one.
        add(layout, description, DESCRIPTION_ID, WRAP_CONTENT, CENTER_HORIZONTAL).addRule(ABOVE, CTA_ID);
        add(layout, text(context), TITLE_ID, WRAP_CONTENT, CENTER_HORIZONTAL).addRule(ABOVE, DESCRIPTION_ID);
        add(layout, icon(context, R.drawable.link_icon), LINK_ICON_ID, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        add(layout, icon(context, R.drawable.close_icon), CLOSE_ID, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        return layout;
    }

    private static RelativeLayout.LayoutParams add(RelativeLayout layout, View view, int id, int size, int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        for (int rule : rules) {
            params.addRule(rule);
        }
        // Every child gets a 24-pixel margin on each side, full-screen ones included.
        params.setMargins(24, 24, 24, 24);
        view.setId(id);
        layout.addView(view, params);
        return params;
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        return view;
    }

    private static ImageView icon(Context context, int drawable) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        return view;
    }
}
