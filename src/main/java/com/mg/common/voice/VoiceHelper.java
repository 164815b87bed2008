/*
 * Plays audio from URIs with Android MediaPlayer on worker threads and caches remote voice clips
 * as files named by the MD5 hex of their URL. playVoiceUrl picks the source: if the cached file is
 * missing, the URL is streamed and downloaded at the same time, and otherwise the local file is
 * played. Players started by playSystemAudioAsync are tracked in playerHashMap under their URL
 * until they complete or stopAudioAsync stops them. playAudioAsync instead reuses the shared
 * sysplayer and reports its state through the static handler to a PlayerFinishListener.
 * downloadAllVoice and checkIsAllVoiceDownloaded walk voiceList: the check needs it non-null, and
 * the download does nothing when it is null.
 */
package com.mg.common.voice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mg.base.BaseApplication;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoiceHelper {
    /**
     * Shared player that playAudioAsync and stopAudioAsync(listener) create lazily and reuse;
     * playSystemAudioAsync declares a local of the same name and does not touch this field.
     */
    private static MediaPlayer sysplayer;
    private static MediaPlayer userplayer;
    /**
     * Built with Handler(Callback) on the calling thread's Looper, so stopAudioAsync(listener) and
     * playAudioAsync must be called from a thread that has one; each message's what is passed to
     * the listener as its code.
     */
    private static Handler handler;

    /**
     * 播放系统语音异步
     */
    public static void playSystemAudioAsync(final Uri uri,final String soundurl){
        // prepare() blocks while the data source is opened, which may mean a network fetch, so the
        // whole setup runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh player for each call lets several clips play at once.
                    final MediaPlayer sysplayer=new MediaPlayer();
                    sysplayer.reset();
                    sysplayer.setDataSource(BaseApplication.getContext(), uri);
                    sysplayer.prepare();
                    sysplayer.start();

                    // Keyed by soundurl, so a second clip with the same URL replaces the entry,
                    // and only the newer player is reachable from stopAudioAsync.
                    synchronized (playerHashMap) { playerHashMap.put(soundurl,sysplayer); }
                    sysplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            sysplayer.stop();
                            sysplayer.release();
                            // On completion the player releases itself and drops its entry, so
                            // stopAudioAsync only sees clips still in progress.
                            synchronized (playerHashMap) { playerHashMap.remove(soundurl); }
                        }
                    });
                }catch (Exception ex){
                    // A failure before the put leaves the player untracked and unreleased; the
                    // error is only printed.
                    ex.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * 停止播放异步
     */
    public static void stopAudioAsync(){
        try {
            // playerHashMap is a plain HashMap that the worker threads below also modify, so this
            // loop and those removals lock on the map.
            synchronized (playerHashMap) {
            Iterator<Map.Entry<String, MediaPlayer>> iter = playerHashMap.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry<String, MediaPlayer> entry=iter.next();
                final String key=entry.getKey();
                final MediaPlayer player=entry.getValue();
                // Each stop runs on its own thread, and its synchronized block waits until this
                // loop releases the map, so entries are never removed during the iteration. A
                // player that is not playing keeps its entry, and stopped players are not released
                // here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(player!=null&&player.isPlaying()){
                            player.stop();
                            synchronized (playerHashMap) { playerHashMap.remove(key); }
                        }
                    }
                }).start();


            }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 停止播放异步
     */
    public static void stopAudioAsync(final  PlayerFinishListener listener){
        // The listener hears 0 right away and again after the worker has stopped sysplayer, so
        // finish(0) normally runs twice; a null listener is ignored.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(listener!=null){
                    listener.finish(message.what);
                }
                return false;
            }
        });
        handler.sendEmptyMessage(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new idle player reports isPlaying() as false, so this only makes the check
                // below callable.
                if(sysplayer==null){
                    sysplayer=new MediaPlayer();
                }
                try{
                    if(sysplayer.isPlaying()){
                        sysplayer.stop();
                    }

                    handler.sendEmptyMessage(0);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        }).start();
    }
    /**
     * 播放系统语音异步
     */
    public static void playAudioAsync(final Uri uri, final  PlayerFinishListener listener){
        // The listener must be non-null, because the callback calls it without a check. When a
        // clip is already playing, the codes are 0, 0, 1 and then 0 at completion; from idle they
        // are 0, 1, 0.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                listener.finish(message.what);
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class keeps two calls from resetting and preparing the shared
                // sysplayer at the same time.
                synchronized (VoiceHelper.class) {
                if(sysplayer==null){
                    sysplayer=new MediaPlayer();
                }
                try{
                    if(sysplayer.isPlaying()){
                        sysplayer.stop();
                        handler.sendEmptyMessage(0);
                    }
                    handler.sendEmptyMessage(0);
                    // reset() returns the reused player to the idle state, so setDataSource is
                    // legal again after an earlier clip.
                    sysplayer.reset();
                    sysplayer.setDataSource(BaseApplication.getContext(), uri);
                    sysplayer.prepare();
                    sysplayer.start();
                    handler.sendEmptyMessage(1);
                    sysplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            handler.sendEmptyMessage(0);
                        }
                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
            }
        }).start();

    }

    /**
     * 播放用户语音异步
     */
    public static void playUserAudioAsync(final Uri uri){
        new Thread(new Runnable() {
            @Override
            public void run() {
               // Each call makes its own player, which releases itself on completion; it is not
               // put in playerHashMap, so stopAudioAsync cannot stop it.
               final MediaPlayer userplayer=new MediaPlayer();
                try{
                  if(userplayer.isPlaying()){
                      userplayer.stop();
                  }
                    userplayer.reset();
                    userplayer.setDataSource(BaseApplication.getContext(), uri);
                    userplayer.prepare();
                    userplayer.start();
                    userplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            userplayer.stop();
                            userplayer.release();
                        }
                    });
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }



    /**
     * Clips that checkIsAllVoiceDownloaded and downloadAllVoice walk; each VoiceBean supplies its
     * URL through getVoiceurl.
     */
    private static List<VoiceBean> voiceList=null;
    /**
     * Maps a clip URL to the playing player from playSystemAudioAsync; a plain HashMap, so every
     * access locks on the map itself.
     */
    private static HashMap<String ,MediaPlayer> playerHashMap=new HashMap<>();
    public static void getVoiceList(Context context){

    }
    public static void noticeUserDownloadVoice(final Context context){
        // The Handler is bound to the main Looper so the dialog is shown on the UI thread even
        // when this is called from a worker; choosing download starts downloadAllVoice with the
        // same context.
        Handler h=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
               ViewTools.showConfirm(context,"提示","有新的语音包，是否下载？","下载","取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       downloadAllVoice(context);
                       dialogInterface.dismiss();
                   }
               }, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {

                       dialogInterface.dismiss();
                   }
               });
            }
        };
        h.sendEmptyMessage(0);
    }
    /**
     * Returns false at the first clip whose cached file at getVoicePath is missing; an empty list
     * yields true.
     */
    public static boolean checkIsAllVoiceDownloaded(){
        //如果文件夹下没有文件也算未下载
        for(int i=0;i<voiceList.size();i++){
            VoiceBean o=voiceList.get(i);
            String voiceUrl =o.getVoiceurl();
            String newFilename=getVoicePath( voiceUrl);
            File file=new File(newFilename);
            if(!file.exists()){
                return false;
            }
        }
        return true;
    }
    public static void  downloadAllVoice(Context context){
        if(voiceList!=null){
           final ProgressDialog d=  ViewTools.showLoading(context,"提示","正在下载语音包...(0%)",false);

          // Bound to the main Looper so the dialog is updated on the UI thread: what 0 shows arg1
          // as a percentage, and any other value closes the dialog.
          final  Handler h=new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0){
                        d.setMessage("正在下载语音包...("+msg.arg1+"%)");
                    }else{
                        d.dismiss();
                    }
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<voiceList.size();i++){
                        VoiceBean b=voiceList.get(i);
                        System.out.println("download start i=" + i);
                         // Downloads run one after another on this thread; a failed download still
                         // counts toward progress because downloadVoice only prints the error.
                         downloadVoice(b.getVoiceurl());

                        System.out.println("download complete i=" + i);
                        Message msg=new Message();
                        // Integer division truncates: with 3 clips the dialog shows 33, 66 and
                        // then 100.
                        msg.arg1=((i+1)*100)/voiceList.size();
                        msg.what=0;
                        h.sendMessage(msg);

                    }
                    // After the loop the dialog is dismissed; with an empty list this happens at
                    // once, after it has shown 0%.
                    Message msg=new Message();
                    msg.what=1;
                    h.sendMessage(msg);
                }
            }).start();
         }
    }

    /**
     * Blocking network and file I/O on the calling thread; the callers here run it on worker
     * threads. An existing file is never fetched again.
     */
    public static  void downloadVoice(String urlstr){
        String  newFilename=getVoicePath(urlstr);
        File file=new File(newFilename);
        if(!file.exists()){
            try {
                URL url = new URL(urlstr);
                URLConnection con = url.openConnection();
                InputStream is = con.getInputStream();
                byte[] bs = new byte[1024];
                int len;
                // The file gets its final name while it is still being written. If the copy
                // throws, the streams are not closed and the partial file is deleted.
                OutputStream os = new FileOutputStream(newFilename);
                while ((len = is.read(bs)) != -1) {
                    os.write(bs, 0, len);
                }
                os.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Removing the partial file keeps the exists() check above from treating it as
                // cached.
                file.delete();
            }
        }
    }

    /**
     * Creates the cache directory as a side effect. The path is AUDIO_PATH joined directly to the
     * 32-character hash with no separator added, so the file lands inside that directory only if
     * AUDIO_PATH ends with one.
     */
    public static String getVoicePath(String urlstr){
        String dirName=Constant.AUDIO_PATH;
        File f=new File(dirName);
        if(!f.exists()){
            f.mkdirs();
        }
        String newFilename = md5(urlstr);
        return dirName+newFilename;
    }

    /**
     * A missing file is always streamed through playSystemAudioAsync, whatever isSsytem is, while
     * the same URL is also downloaded. For a cached file, isSsytem picks the tracked system path
     * or the untracked user path.
     */
    public static void playVoiceUrl(final  String soundurl,final  boolean isSsytem){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path=getVoicePath(soundurl);
                File f=new File(path);
                if(!f.exists()){
                    Logger.d("不存在,下载音频");
                    Uri uri = Uri.parse(soundurl);
                    playSystemAudioAsync(uri,soundurl);//播放语音
                    downloadVoice(soundurl);//自动保存语音

                }else if(f.exists()){
                    Logger.d("存在,播放音频");
                    Uri uri = Uri.fromFile(f); //根据存在的本地资源播放语音
                    if(isSsytem)
                        playSystemAudioAsync(uri,soundurl);//播放语音
                        else
                        playUserAudioAsync(uri);
                }
            }
        }).start();
    }
    /**
     * Builds lowercase hex, two digits per byte, 32 characters in all. Masking with 0xFF reads
     * each byte as 0–255, so -1 becomes 255 and gives "ff", and values below 0x10 get a leading
     * zero, so 0x0a gives "0a" rather than "a".
     */
    public static String md5(String string) {
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);

        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    /**
     * Returns whole seconds, truncated, so 2500 ms gives 2. MediaPlayer.create returns null when
     * it cannot create a player; the resulting exception is caught and the result is -1.
     */
    public static int getVideoTime(Uri uri){
        MediaPlayer tempplayer = MediaPlayer.create(BaseApplication.getContext(), uri);
        int duration=-1;
        try{
            duration= tempplayer.getDuration()/1000;
            tempplayer.release();
        }catch (Exception ex){
            ex.printStackTrace();
            duration=-1;
        }
        return duration;
    }
    /**
     * Receives a Message's what as its code; playAudioAsync sends 0 when nothing is playing and 1
     * once a clip has started.
     */
    public interface  PlayerFinishListener{
        public void finish(int code);
    }
}
