package config;

import java.util.List;

/** The countries (lower-case ISO 3166 three-letter codes, or "*") where a material is hidden or shown. */
public class BlackWhitelist {
    public List<String> blacklist;
    public List<String> whitelist;
}
