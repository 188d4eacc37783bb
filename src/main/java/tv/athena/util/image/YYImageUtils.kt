/*
 * Nested marker interfaces with no members; PORTRAIT_OPS holds only an empty companion object.
 */
package tv.athena.util.image

interface YYImageUtils {

    interface PORTRAIT_OPS {
        companion object
    }
}
