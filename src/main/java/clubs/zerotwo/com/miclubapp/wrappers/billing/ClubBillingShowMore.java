package clubs.zerotwo.com.miclubapp.wrappers.billing;

/**
 * The last row of the billing list: "show more".
 */
public class ClubBillingShowMore {
}
