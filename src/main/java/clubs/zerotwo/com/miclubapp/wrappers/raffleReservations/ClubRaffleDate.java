/*
 * Jackson target class without fields, so each JSON key is dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.raffleReservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubRaffleDate {
}
