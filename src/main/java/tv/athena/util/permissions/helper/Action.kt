package tv.athena.util.permissions.helper

/**
 * A callback carrying a T, as passed to ISettingRequest.onReturn.
 */
interface Action<T>
