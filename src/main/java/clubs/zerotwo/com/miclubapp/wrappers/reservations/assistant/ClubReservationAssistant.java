/*
 * Empty Jackson class; every key in the JSON it reads is skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistant {
}
