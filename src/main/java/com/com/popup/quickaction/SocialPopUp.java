/*
 * Shows a small share popup above an anchor view and shares the current song, or a message about
 * it, to social apps. The constructor inflates the share layout, measures it to place the window
 * just above the anchor, wires three buttons and shows the window. The Twitter and Facebook
 * handlers first check connectivity with ConnectionDetector and build their text from
 * SongManager's current list and index. The third button sends the current song's file as an audio
 * stream through a send intent. The static helpers can also be called without a popup.
 */
package com.com.popup.quickaction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.hit.musicplayer.R;
import com.twitter.ConnectionDetector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SocialPopUp {

    private static final int FACEBOOK = 0;
    private static final int TWITTER = 1;
    final Context context;

    public SocialPopUp(final Context context, View v, final ShareDialog shareDialog) {
        this.context = context;
        PopupWindow popupWindow = new PopupWindow(context);

        LayoutInflater mInflater;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.shar, null);

        ImageButton twitter = (ImageButton) view.findViewById(R.id.imageButton2);
        ImageButton fb = (ImageButton) view.findViewById(R.id.imageButton3);
        ImageButton whatsApp = (ImageButton) view.findViewById(R.id.imageButton4);

        // getLocationOnScreen fills location with the anchor's x and y on screen.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + v.getWidth(), location[0] + v.getHeight());

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout is measured before it is shown so its width and height can be used to place
        // it.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = view.getMeasuredHeight();

        // xPos puts the popup's right edge at the anchor's horizontal center, and yPos puts its
        // bottom edge at the anchor's top. For example, an anchor at x 100, y 500 that is 80 wide
        // has its center at 140. A popup measuring 200 by 120 then lands at x -60, y 380.
        float xPos = anchorRect.centerX() - view.getMeasuredWidth();
        float yPos =anchorRect.top ;
        int dyTop = anchorRect.top;
        yPos = dyTop - rootHeight;
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTwitter();
            }
        });
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFacebook(shareDialog);
            }
        });

        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nothing to share while the current list is empty
                if (SongManager.getCurrentList().size() > 0) {
                    // Shares the song at SongManager's current index.
                    shareOnWhatsaap(context, SongManager.getCurrentList().get(SongManager.getCurrentIndex()));
                }
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.popUpAnimation);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus. Outside-touchable lets it receive
        // touches outside its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // With NO_GRAVITY, the x and y computed above are used as absolute screen coordinates.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (int) xPos, (int) yPos);
    }

    //share music through whats app
    public static void shareOnWhatsaap(Context context, SongProperty songProperty) {
        // The song's getData value is parsed as the URI of the audio to share.
        Uri uri = Uri.parse(songProperty.getData());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Restricting the intent to one package means no chooser appears. If that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught below and ignored, so
        // the tap does nothing.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, "song");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("audio/*");
        // Lets the receiving app read the stream URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    //share music to facebook
    public void shareFacebook(ShareDialog shareDialog) {

        // A new ConnectionDetector is made per call. When there is no connection, only a toast is
        // shown.
        ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
        } else {
            // If the dialog cannot show link content, nothing happens and no toast appears.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                String shareMssg = "listing music";
                // Keeps the generic message when the current list is empty. Otherwise the current
                // song's title is wrapped in music-note characters.
                if (SongManager.getCurrentList().size() > 0)
                {
                    shareMssg = "listing to \u266b " + SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getTitle() + " \u266b";
                }
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentTitle(shareMssg + " via Vibe Music Player")
                        .setContentDescription("https://play.google.com/store/apps/details?id=com.hit.musicplayer")
                        .setContentUrl(Uri.parse("http://musicapp.example/"))
                        .build();


                shareDialog.show(shareLinkContent);
                Toast.makeText(context, "Loading the post", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only reports a missing connection with a toast. It returns nothing and has no effect when a
     * connection exists.
     */
    public void checkInternet() {


        ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    // share music to twitter
    public void shareTwitter() {
        ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
        } else {
            String shareMssg = "listing music";
            if (SongManager.getCurrentList().size() > 0) {
                shareMssg = "listing to \u266b " + SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getTitle() + " \u266b";
            }
            // Both the message and the store link are URL-encoded so they can sit in the query
            // string, with spaces becoming plus signs.
            final String tweetUrl =
                    String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
                            urlEncode(shareMssg + " " + " Vibe Music Player"),
                            urlEncode("https://play.google.com/store/apps/details?id=com.hit.musicplayer"));

            // Wrap Intent around Uri
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));

            // Get a pointer to the PackageManager  to find out what apps can handle the above intent
            final PackageManager pm = context.getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

            // Look to see if there's an ActivityInfo that identifies itself as being from Twitter
            for (final ResolveInfo info : matches) {
                // If no package matches, the intent keeps no package and any app that can view the
                // URL may handle it. If several packages match, the last one wins.
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                    // Set the package name so only Twitter app fields the Intent
                    intent.setPackage(info.activityInfo.packageName);
                }
            }
            context.startActivity(intent);
            Toast.makeText(context, "Loading the post", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Urlencodes the passed input, usually Strings, in UTF-8
     *
     * @param input the input to transform
     * @return the urlencoded input
     */
    public static String urlEncode(final String input) {
        try {
            // UTF-8 is a charset every Java platform is required to support, so the catch branch
            // is not expected to run. It rethrows as an unchecked exception, so callers need not
            // declare or catch one.
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("UTF", "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + input);
        }
    }

}
