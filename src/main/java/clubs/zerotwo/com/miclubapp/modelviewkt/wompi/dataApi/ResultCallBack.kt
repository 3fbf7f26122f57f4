package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi

/**
 * Gets the result of a service call, on the main thread.
 */
abstract class ResultCallBack<T> {
    abstract fun onResult(value: T)
}
