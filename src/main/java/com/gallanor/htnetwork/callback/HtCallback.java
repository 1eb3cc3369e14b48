package com.gallanor.htnetwork.callback;

import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.network.base.Callback;
import com.gallanor.network.base.ParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a cloud API call whose answer is an HtResponseEntity of T: onResult gets the result
 * when the code is 0; a failing code, or a request that failed, goes to onFailure.
 * Subclass it anonymously with the result type, as in new HtCallback<UserInfo>() {...}.
 */
public abstract class HtCallback<T> extends Callback<HtResponseEntity<T>> {
    /** Code given to onFailure when the request itself failed (no answer, or one not parsed). */
    public static final int CODE_REQUEST_FAILED = -1;

    @Override
    public Type getType() {
        Type resultType = Object.class;
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            resultType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
        return new ParameterizedTypeImpl(HtResponseEntity.class, new Type[]{resultType});
    }

    @Override
    public void onSuccess(HtResponseEntity<T> response) {
        if (response == null) {
            onFailure(CODE_REQUEST_FAILED, "empty response");
        } else if (response.getCode() == 0) {
            onResult(response.getResult());
        } else {
            onFailure(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onFailed(String failType) {
        onFailure(CODE_REQUEST_FAILED, failType);
    }

    protected abstract void onResult(T result);

    protected void onFailure(int code, String message) {
    }
}
