/*
 * Jackson target that keeps only the "Asistentes" array, read as a ClubReservationAssistant list
 * in the field response; every other key is dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistantResponse {
    @JsonProperty("Asistentes")
    public List<ClubReservationAssistant> response;
}
