/*
 * Builds and updates a single playback notification that uses a custom layout with a title, album
 * art and next, previous, play and cancel buttons. All state is static. The first setNotification
 * call creates the manager, the notification and the view, and wires each button to a broadcast
 * action that AudioPlayerBroadCastReciever checks for. Later calls reuse these objects and change
 * only the text, icons and artwork. cancelNotification clears notificationView, so the next call
 * rebuilds everything.
 */
package com.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quadania.Constant;
import com.hit.musicplayer.R;
import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.services.MediaPlayerService;
import com.squareup.picasso.Picasso;

public class NotificationService {
    public static NotificationManager notificationManager = null;
    public static Notification notification ;
    /**
     * A null notificationView means the notification has not been built yet or was cancelled, and
     * every method checks it before doing any work.
     */
    public static RemoteViews notificationView = null ;
    public static ImageView imageView;
    public static TextView  textView;

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static void setNotificationManager(NotificationManager notificationManager) {
        NotificationService.notificationManager = notificationManager;
    }


    public static Notification setNotification(Context context,String title,Integer img){
        Intent myIntent = new Intent( context,PlayerFragmentActivity.class );
        // The tap-to-open intent is rebuilt on each call but used only when the notification is
        // first built.
        PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, myIntent,0 );

        // Runs once per build; after that, only the title, play icon and artwork below are
        // refreshed.
        if(notificationView==null) {

            notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder nb = new Notification.Builder(context).setSmallIcon(R.drawable.topicon).setContentIntent(pendingIntent);
            notification = nb.build();
            notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);

            Intent NextReceive = new Intent("com.example.app.hit.ACTION_PLAY_NEXT");
            NextReceive.putExtra("noti_button","next");
            // All four buttons share request code 200, but their different actions keep them as
            // separate PendingIntents.
            PendingIntent pendingNext = PendingIntent.getBroadcast(context, 200, NextReceive, 0);

            Intent previousIntent = new Intent("com.example.app.hit.ACTION_PLAY_PREVIOUS");
            PendingIntent prevPendingIntent = PendingIntent
                    .getBroadcast(context, 200,
                            previousIntent, 0);

            Intent cnacelIntent = new Intent("com.example.app.hit.ACTION_CANCEL");
            PendingIntent cancelPendingIntent = PendingIntent
                    .getBroadcast(context, 200,
                            cnacelIntent, 0);

            Intent playIntent = new Intent("com.example.app.hit.ACTION_PLAY");
            PendingIntent playPendingIntent = PendingIntent
                    .getBroadcast(context, 200,
                            playIntent, 0);



            notification.contentView = notificationView;
            //Keep this notification from being cleared by the user


            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationView.setOnClickPendingIntent(R.id.noti_next, pendingNext);
            notificationView.setOnClickPendingIntent(R.id.noti_prev, prevPendingIntent);
            notificationView.setOnClickPendingIntent(R.id.noti_cancel, cancelPendingIntent);
            notificationView.setOnClickPendingIntent(R.id.noti_play, playPendingIntent);

        }
        notificationView.setTextViewText(R.id.noti_titile, title);
        // The play button icon follows the player's current state: pause while playing, play
        // otherwise.
        if(MediaPlayerService.getMediaPlayer(context).isPlaying())
            notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_pause);
        else
            notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_play);


        Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");
        // A null album id falls back to 1, so the artwork URI can always be built. If loading
        // fails, Picasso shows the default_album drawable.
        img = (img==null)?1:img;
        Uri uri = ContentUris.withAppendedId(sArtworkUri, img);
        // Picasso loads the art asynchronously, then sets it into the view and posts the
        // notification under NOTIFICATION_ID. Inside this method, this is the only step that posts
        // the notification.
        Picasso.with(context)
                .load(uri)
                .error(R.drawable.default_album)
                .into(notificationView,R.id.noti_image,Constant.NOTIFICATION_ID,notification);

        return notification;
    }

    public static ImageView getImageView() {
        return imageView;
    }

    public static void setImageView(ImageView imageView) {
        NotificationService.imageView = imageView;
    }

    /**
     * On first use this builds the notification through setNotification, whose error image is
     * default_album. Later updates use default_cover instead.
     */
    public static void setNotificationView(String title,Integer img,Context context) {
        if(NotificationService.notificationView ==null) {
            setNotification(context,title,img);
        }
        else {
            notificationView.setTextViewText(R.id.noti_titile, title);
            Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");
            img = (img==null)?1:img;
            Uri uri = ContentUris.withAppendedId(sArtworkUri, img);
            if(MediaPlayerService.getMediaPlayer(context).isPlaying())
                notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_pause);
            else
                notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_play);

            notification.contentView=notificationView;
            // Posts the new title and icon at once so they appear before the artwork loads;
            // Picasso posts again once the image is ready.
            notificationManager.notify(Constant.NOTIFICATION_ID,
                    notification);

            Picasso.with(context)
                    .load(uri)
                    .error(R.drawable.default_cover)
                    .into(notificationView,R.id.noti_image,Constant.NOTIFICATION_ID,notification);
        }
    }


    public static  void cancelNotification(Context context)
    {
        // Does nothing if no notification was ever built. Otherwise it removes the notification,
        // pauses playback and stops MediaPlayerService. Clearing notificationView makes the next
        // setNotification rebuild the view and its PendingIntents.
        if(notificationManager!=null) {
            notificationManager.cancel(Constant.NOTIFICATION_ID);
            MediaPlayerService.getMediaPlayer(context).pause();
            notificationView = null;
            context.stopService(new Intent(context, MediaPlayerService.class));
        }
    }


    public static void setNotificationPlay(boolean isPlaying){
        // Does nothing until a notification exists; otherwise it changes only the play button icon
        // and posts the notification again so the change appears.
        if(!(notificationManager==null ||notificationView==null)) {
            if (isPlaying)
                notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_play);
            else
                notificationView.setImageViewResource(R.id.noti_play, R.drawable.lb_ic_pause);
            notification.contentView=notificationView;

            notificationManager.notify(Constant.NOTIFICATION_ID,
                    notification);
        }

    }

    /**
     * Sets artwork from a bitmap already in memory, without loading it through Picasso, and posts
     * the notification again. Like setNotificationPlay, it does nothing before the first build.
     */
    public static void setBitmap(Bitmap bitmap) {
        if(!(notificationManager==null ||notificationView==null)) {
            notificationView.setImageViewBitmap(R.id.noti_image, bitmap);
            notification.contentView=notificationView;
            notificationManager.notify(Constant.NOTIFICATION_ID,
                    notification);
        }
    }
}
