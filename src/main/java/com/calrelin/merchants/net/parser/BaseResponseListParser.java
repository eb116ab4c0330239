/*
 * Turns a reply that wraps a list of T into that list, or into an exception that routes to the
 * observer's onError.
 */
package com.calrelin.merchants.net.parser;

import com.calrelin.merchants.net.bean.BaseResponse;
import com.calrelin.merchants.net.exception.CustomException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

public class BaseResponseListParser<T> extends AbstractParser<List<T>> {

    public BaseResponseListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        // Builds the type BaseResponse<List<T>> at runtime from mType, so the converter can fill
        // in typed elements.
        final BaseResponse<List<T>> baseResponse = convert(response, ParameterizedTypeImpl.get(BaseResponse.class, List.class, mType));
        List<T> data = baseResponse.getData();
        if (baseResponse.getErrorCode() != 0) {
            //code不等于成功状态码，抛出CustomException，导致onError被调用
            throw new CustomException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
        }
        // Reached only with code 0, so this ParseException's code text is always 0. For example,
        // {code:0,data:null} ends here, while {code:3,data:null} already failed above as
        // CustomException.
        if (data == null) {
            throw new ParseException(String.valueOf(baseResponse.getErrorCode()), baseResponse.getErrorMsg(), response);
        }
        return data;
    }
}
