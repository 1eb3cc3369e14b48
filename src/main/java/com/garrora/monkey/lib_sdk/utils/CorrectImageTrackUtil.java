/*
 * Collects per-stage timings and image attributes for one photo-correction upload and turns them
 * into a tracking JSON object. A single shared instance, reached through getInstance, holds all
 * the state, so every caller writes into the same fields. Each stage has a start method that
 * stores the current epoch milliseconds and an end method that stores the elapsed difference, so
 * each end call must follow its matching start. recordPhotoTimeTotal measures from the system
 * photo start, and track reads every stored value at the end. Fields are never reset, so a stage
 * that did not run this time keeps its previous value.
 */
package com.garrora.monkey.lib_sdk.utils;

import org.json.JSONObject;

/**
 * description：修正图片埋点管理类
 */
public class CorrectImageTrackUtil {
    /**
     * The four constants are the possible activity_name values in track, chosen by photo or album
     * source and by OSS or interface upload.
     */
    public static final String PHOTO_BUTTON_OSS = "photo_button_oss";
    public static final String PHOTO_BUTTON_INTERFACE = "photo_button_interface";
    public static final String PICTURE_ALBUM_OSS = "picture_album_oss";
    public static final String PICTURE_ALBUM_INTERFACE = "picture_album_interface";
    /**
     * The instance is built when this nested class is first loaded, which happens on the first
     * getInstance call, giving lazy one-time creation without explicit locking.
     */
    private static class Holder{
        private static CorrectImageTrackUtil mInstance = new CorrectImageTrackUtil();
    }
    private long photoTimeTotal;//拍照总耗时
    //系统拍照开始时间
    private long systemPhotoStart;
    //裁剪开始时间
    private long shearStart;
    //旋转开始时间
    private long rotateStart;
    //压缩开始时间
    private long compressStart;
    //保存开始时间
    private long preserveStart;
    //上传开始时间
    private long uploadStart;
    //拍批接口开始时间
    private long photoInterfaceStart;
    //系统拍照耗时
    private long systemPhotoTime;
    //裁剪耗时
    private long shearTime;
    //旋转耗时
    private long rotateTime;
    //压缩耗时
    private long compressTime;
    //保存耗时
    private long preserveTime;
    //上传耗时
    private long uploadTime;
    //拍批接口耗时
    private long photoInterfaceTime;
    //压缩前图片大小
    public double pictureOriginSize;
    //压缩后图片大小
    public double pictureCompressedSize;
    //是否为横向拍摄,false表示为纵向拍摄
    public boolean isHorizontal;
    //是否相册
    public boolean isFromAlbum;
    //是否直接上传(通过拍批接口上传)
    public boolean isUploadWithInterface ;

    private CorrectImageTrackUtil(){}
    public static CorrectImageTrackUtil getInstance(){
        return Holder.mInstance;
    }

    /**
     * 裁剪开始取时间
     */
    public void shearStart(){
        shearStart = System.currentTimeMillis();
    }
    /**
     * 裁剪结束取时间
     */
    public void shearEnd(){
        // If shearStart was never called, the start field is 0, so the stored value is the raw
        // current epoch time rather than a duration; the same holds for every end method.
        shearTime = System.currentTimeMillis()-shearStart;
    }
    /**
     * 旋转开始取时间
     */
    public void rotateStart(){
        rotateStart = System.currentTimeMillis();
    }

    /**
     * 旋转结束取时间
     */
    public void rotateEnd(){
        rotateTime = System.currentTimeMillis()-rotateStart;
    }
    /**
     * 压缩开始取时间
     */
    public void compressStart(){
        compressStart = System.currentTimeMillis();
    }

    /**
     * 压缩结束取时间
     */
    public void compressEnd(){
        compressTime = System.currentTimeMillis()-compressStart;
    }
    /**
     * 保存开始取时间
     */
    public void preserveStart(){
        preserveStart = System.currentTimeMillis();
    }

    /**
     * 保存结束取时间
     */
    public void preserveEnd(){
        preserveTime = System.currentTimeMillis()-preserveStart;
    }
    /**
     * 上传开始取时间
     */
    public void uploadStart(){
        uploadStart = System.currentTimeMillis();
    }

    /**
     * 上传结束取时间
     */
    public void uploadEnd(){
        uploadTime = System.currentTimeMillis()-uploadStart;
    }
    /**
     * 拍批接口开始取时间
     */
    public void photoInterfaceStart(){
        photoInterfaceStart = System.currentTimeMillis();
    }

    /**
     * 拍批接口结束取时间
     */
    public void photoInterfaceEnd(){
        photoInterfaceTime = System.currentTimeMillis()-photoInterfaceStart;
    }
    /**
     * 系统拍照开始时间
     */
    public void systemPhotoStart(){
        systemPhotoStart = System.currentTimeMillis();
    }

    /**
     * 系统拍照结束时间
     */
    public void systemPhotoEnd(){
        systemPhotoTime = System.currentTimeMillis()-systemPhotoStart;
    }
    /**
     * 记录拍批总耗时
     */
    public void recordPhotoTimeTotal(){
        // Uses systemPhotoStart rather than a start field of its own, so the total spans from the
        // system camera start to this call and depends on systemPhotoStart having run first.
        photoTimeTotal = System.currentTimeMillis()-systemPhotoStart;
    }

    /**
     * 返回埋点Json对象
     * @return
     */
    public JSONObject track(){
        // Album images report zero for the camera, crop, rotate and save stages, and because the
        // fields themselves are overwritten, the zeros remain after this call.
        if(isFromAlbum){
            systemPhotoTime = 0;
            shearTime = 0;
            rotateTime = 0;
            preserveTime = 0;
        }
        //打印统计数据
        if(AppUtils.isDebug() || AppUtils.isBeta()){
            Logger.i("系统拍照耗时:"+systemPhotoTime+",裁剪耗时:"+shearTime+",旋转耗时:"+rotateTime+",压缩耗时:"+compressTime+"，保存耗时:"+
                    preserveTime+",上传耗时:"+uploadTime+",拍批接口耗时:"+photoInterfaceTime+",总耗时:"+
                    photoTimeTotal+"ms,压缩前:"+pictureOriginSize+"k,压缩后:"+pictureCompressedSize+"k,图片角度:"+(isHorizontal?"横向":"竖向")+
                    ",图片来源:"+(isFromAlbum?"相册":"拍照")+",上传方式:"+(isUploadWithInterface?"接口":"阿里云"));
        }
        // The object is created before any put, so if a put throws, the exception is printed and
        // the partly filled object is returned.
        JSONObject track = null;
        try {
            track = new JSONObject();
            track.put("system_photo_time",systemPhotoTime);//系统拍照耗时
            track.put("shear_time",shearTime);//裁剪耗时
            track.put("rotate_time",rotateTime);//旋转耗时
            track.put("compress_time",compressTime);//压缩耗时
            track.put("preserve_time",preserveTime);//保存耗时
            track.put("upload_time",uploadTime);//上传耗时
            track.put("photo_interface_time",photoInterfaceTime);//拍批接口耗时
            track.put("photo_time_total",photoTimeTotal);//总耗时
            // Only the compressed size is sent; pictureOriginSize appears in the debug log above
            // but not in this object.
            track.put("picture_compressed_size",pictureCompressedSize);//图片压缩后大小
            track.put("photo_angle",isHorizontal ? "horizontal_screen":"vertical_screen");//拍照角度(横竖屏horizontal_screen/vertical_screen)
            // Example: an album image uploaded through the interface gives
            // picture_album_interface, while a camera photo uploaded any other way gives
            // photo_button_oss.
            track.put("activity_name",isUploadWithInterface ? (isFromAlbum? PICTURE_ALBUM_INTERFACE :PHOTO_BUTTON_INTERFACE) : (isFromAlbum? PICTURE_ALBUM_OSS :PHOTO_BUTTON_OSS));//活动名称(photo_button/picture_album)
        }catch (Exception e){
            e.printStackTrace();
        }
        return track;
    }
}
