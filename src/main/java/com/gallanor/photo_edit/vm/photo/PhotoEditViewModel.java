/*
 * Wraps a PhotoEditEntity in LiveData. initEntity posts a fresh entity for a path, and the other
 * methods change that same entity in place and repost it so observers refresh. Those methods read
 * getValue(), which stays null until the posted entity is delivered on the main thread.
 */
package com.gallanor.photo_edit.vm.photo;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.photo_edit.entity.PhotoEditEntity;

public class PhotoEditViewModel extends BaseViewModel {

    public MutableLiveData<PhotoEditEntity> editEntity;

    public PhotoEditViewModel() {
        editEntity = new MutableLiveData<>();
    }

    public void applyEditText(String path){
        PhotoEditEntity entity = editEntity.getValue();
        entity.addEditPath(path);
        editEntity.postValue(entity);
    }

    public void undoEdit(){
        PhotoEditEntity entity = editEntity.getValue();
        entity.undo();
        editEntity.postValue(entity);
    }

    public void redoEdit(){
        PhotoEditEntity entity = editEntity.getValue();
        entity.redo();
        editEntity.postValue(entity);
    }

    public void reset(){
        PhotoEditEntity entity = editEntity.getValue();
        entity.reset();
        editEntity.postValue(entity);
    }

    public void initEntity(String path){
        editEntity.postValue(new PhotoEditEntity(path));
    }


}
