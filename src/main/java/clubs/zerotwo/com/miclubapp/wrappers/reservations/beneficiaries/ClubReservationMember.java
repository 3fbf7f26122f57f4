/*
 * Empty Jackson target class; all properties of the incoming JSON are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationMember {
}
