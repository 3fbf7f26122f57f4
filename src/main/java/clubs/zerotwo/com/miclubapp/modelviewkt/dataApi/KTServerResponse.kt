package clubs.zerotwo.com.miclubapp.modelviewkt.dataApi

/**
 * A reply of the golf service: {"success", "message", "response"}.
 */
data class KTServerResponse<T>(
    val success: Boolean,
    val message: String?,
    val response: T?
)
