/*
 * Reply type of the constants endpoint, wrapping an AppConstants payload.
 */
package unnamed;

public class AppConstantsResult extends ApiResult<AppConstants>
{
}
