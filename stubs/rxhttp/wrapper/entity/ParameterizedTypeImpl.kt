/* Stand-in for RxHttp's entity.ParameterizedTypeImpl (not served by a registry): a generic type built at runtime,
 * written ParameterizedTypeImpl[raw, argument] by its caller. */
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl private constructor(
    private val raw: Type,
    private val arguments: Array<out Type>
) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(*arguments)
    override fun getRawType(): Type = raw
    override fun getOwnerType(): Type? = null

    companion object {
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type) = ParameterizedTypeImpl(rawType, actualTypeArguments)
    }
}
