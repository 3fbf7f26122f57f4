/*
 * Jackson target that keeps only the "Estudiantes" array as a list of SchoolStudent; all other
 * keys are dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolStudentResponse {
    @JsonProperty("Estudiantes")
    public List<SchoolStudent> students;
}
