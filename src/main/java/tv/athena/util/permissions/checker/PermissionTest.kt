package tv.athena.util.permissions.checker

/**
 * SDK+Rom 权限判断校验类
 */
interface PermissionTest {
    /**
     * 权限检查执行方法
     * @return true：有权限， false：无权限
     */
    @Throws(Throwable::class)
    fun test(): Boolean
}
