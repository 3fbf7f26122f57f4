/*
 * Jackson target without fields; each key in the JSON is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMyResRecord {
}
