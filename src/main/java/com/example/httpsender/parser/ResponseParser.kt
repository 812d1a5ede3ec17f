/*
 * Turns an HTTP response into the data of a Response<T> envelope. It throws when the code is not
 * 200 or no value is found. When T is String and data is absent, msg is returned in its place.
 */
package com.example.httpsender.parser

import com.ralrilin.auction.http.entity.Response

import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type

import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser

@Parser(name = "Response")
open class ResponseParser<T> : AbstractParser<T>, Serializable {
    constructor()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {

        //自动指定泛型为 Response<T>, 以获取code, msg, data三个字段的值
        val type: Type = ParameterizedTypeImpl[Response::class.java, mType]

        //通过convert()方法，将Response<T>接收
        val data: Response<T> = convert(response, type)

        //获取Response<T>中data字段的值，由于有些接口是不带data字段的，当解析String类型且data为空时取msg字段的值，
        //使用者亦可根据实际情况修改
        var t = data.data
        // The check uses reference identity against String's class, so only a plain String type
        // argument takes this branch; other types with null data fall through to the exception.
        if (t == null && mType === String::class.java) {
            //使用者若指定泛型为String，说明想自己解析数据，此时msg赋值给t
            t = data.msg as T
        }
        //判断code的值，这里假定code不等于200，说明数据不正确，抛出异常
        if (data.code != 200 || t == null) {
            // Example: code 200 with null data and T other than String throws
            // ParseException("200", msg, response).
            throw ParseException(
                data.code.toString(),
                data.msg, response
            )
        }
        return t
    }
}
