/*
 * Unwraps a BaseResponse<T> reply to its data, and fails with CustomException otherwise.
 */
package com.calrelin.merchants.net.parser;

import com.calrelin.merchants.net.bean.BaseResponse;
import com.calrelin.merchants.net.exception.CustomException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

public class BaseResponseParser<T> extends AbstractParser<T> {
    public BaseResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {

        // mType supplies T, which is nested inside BaseResponse at runtime.
        final BaseResponse<T> baseResponse = convert(response, ParameterizedTypeImpl.get(BaseResponse.class, mType));
        T data = baseResponse.getData();
        // Unlike the list parser, a code-0 reply with null data also becomes a CustomException. It
        // carries the server's msg rather than raising a data-structure error.
        if (baseResponse.getErrorCode() != 0 || data == null) {
            //code不等于成功状态码，抛出CustomException，导致onError被调用
            throw new CustomException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
        }
        return data;
    }

}
