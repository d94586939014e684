package data;

/**
 * JSON parser of the partner API client; JsonHolder is the one kind.
 */
public interface JsonParser {
}
