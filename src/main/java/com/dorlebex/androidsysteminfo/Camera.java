/*
 * Reports camera details through the camera2 CameraManager stored by setCameraManager, which must
 * run before any other method here that uses that field. Ids come from getCameraIdList and are
 * passed back into getCameraCharacteristics to read lens facing and sensor orientation.
 * getCameraList stitches these per-camera pieces into one localized text block. Access failures
 * are turned into the localized unavailable text rather than thrown to the caller.
 */
package com.dorlebex.androidsysteminfo;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

public class Camera {

    /**
     * Single shared manager; null until setCameraManager runs.
     */
    private static CameraManager cameraManager;

    public static void setCameraManager(CameraManager cm){
        cameraManager = cm;
    }


    /**
     * Returns the first id in list order whose LENS_FACING is front; with no front camera, or when
     * listing fails, it returns the unavailable text instead, which callers receive as an ordinary
     * string.
     */
    public static String getFrontFacingCameraId(){
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return cameraId;
                }
            }
        } catch (CameraAccessException e) {
        }
        return MainActivity.getContext().getResources().getString(R.string.word_unavailable);
    }

    /**
     * Same scan as the front-facing lookup but for LENS_FACING_BACK; with several back cameras,
     * the one listed first wins.
     */
    public static String getBackFacingCameraId(){
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK ) {
                    return cameraId;
                }
            }
        } catch (CameraAccessException e) {
        }
        return MainActivity.getContext().getResources().getString(R.string.word_unavailable);
    }

    /**
     *
     * @param lensFacing The lens facing value of the camera, from {@link CameraCharacteristics#LENS_FACING}
     * @return A string using the facing result of the camera
     */
    public static String getLensFacingString(int lensFacing) {
        // The text begins with a newline string, so it starts a new line when appended, as
        // getCameraList does; a value other than front, back or external returns only that newline
        // string.
        String s = MainActivity.getContext().getString(R.string.nl);
        if(lensFacing == CameraMetadata.LENS_FACING_FRONT){
            s += MainActivity.getContext().getString(R.string.string_lens_facing) + MainActivity.getContext().getString(R.string.word_front);
        } else if (lensFacing == CameraMetadata.LENS_FACING_BACK){
            s += MainActivity.getContext().getString(R.string.string_lens_facing) + MainActivity.getContext().getString(R.string.word_back);
        } else if (lensFacing == CameraMetadata.LENS_FACING_EXTERNAL){
            s += MainActivity.getContext().getString(R.string.string_lens_facing) + MainActivity.getContext().getString(R.string.word_external);
        }
        return s;
    }

    public static String getNumberOfCameras() {
        try {
            // Zero cameras gives "0".
            return String.valueOf(cameraManager.getCameraIdList().length);
        } catch (CameraAccessException e) {
            return MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        }
    }

    public static String getCameraCharacteristics(String cameraId){
        String s;
        try {
            s = cameraManager.getCameraCharacteristics(cameraId).toString();
        } catch (CameraAccessException | IllegalArgumentException e) {
            // An unknown id, such as the unavailable text when the device lacks that camera,
            // also gives the unavailable text.
            s = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        }
        return s;
    }

    public static String getOrientation(String cameraId){
        // The camera is looked up by its own id, which need not be a number or an index.
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            // A missing SENSOR_ORIENTATION value prints as "null".
            return String.valueOf(characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
        } catch (CameraAccessException | IllegalArgumentException e) {
            return MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        }
    }

    public static String getCameraList() {
        // The header is always present; with zero cameras it is the whole result.
        String s = MainActivity.getContext().getResources().getString(R.string.data_camera_list) + ":";
        try{
            // For each id the block is two newlines, the id line, the characteristics line, the
            // orientation line, then the lens-facing line from getLensFacingString.
            for (String cameraId : cameraManager.getCameraIdList()) {
                s += MainActivity.getContext().getString(R.string.nl) +
                        MainActivity.getContext().getString(R.string.nl) +
                        MainActivity.getContext().getString(R.string.word_id) +
                        MainActivity.getContext().getString(R.string.string_colon_plus_space) +
                        cameraId;
                s += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.data_camera_characteristics) +
                        MainActivity.getContext().getString(R.string.string_colon_plus_space) +
                        getCameraCharacteristics(cameraId);
                s += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.data_camera_orientation) +
                        MainActivity.getContext().getString(R.string.string_colon_plus_space) +
                        getOrientation(cameraId);
                // Unlike the two helpers above, this lookup has no catch of its own, so a
                // CameraAccessException here jumps to the outer catch and ends the whole list.
                s += getLensFacingString(cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING));
            }
        } catch (CameraAccessException e){
            // Text already built for earlier cameras is kept; the unavailable text is appended
            // after it, and no later camera is listed.
            s += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.nl) +
                    MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        }
        return s;
    }
}
