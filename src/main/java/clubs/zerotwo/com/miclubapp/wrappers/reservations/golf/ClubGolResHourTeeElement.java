/*
 * Empty Jackson class; any JSON object deserializes into it with nothing stored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGolResHourTeeElement {
}
