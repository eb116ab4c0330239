/*
 * Checks only the status of replies whose data is not needed, and returns the bare BaseBean.
 */
package com.calrelin.merchants.net.parser;

import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.exception.CustomException;

import java.io.IOException;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

public class NullResponseParser extends AbstractParser<BaseBean> {

    @Override
    public BaseBean onParse(Response response) throws IOException {

        BaseBean bean = convert(response, ParameterizedTypeImpl.get(BaseBean.class, mType));
        // Any data in the body is ignored; only a nonzero code fails, as a CustomException
        // carrying the server's msg.
        if (bean.getErrorCode() != 0) {
            //code不等于成功状态码，抛出CustomException，导致onError被调用
            throw new CustomException(bean.getErrorCode(),bean.getErrorMsg());
        }
        return bean;
    }
}
