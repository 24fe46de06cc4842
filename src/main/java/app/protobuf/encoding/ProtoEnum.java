/*
 * Lets an enum supply its own wire number, which the encoder writes instead of the ordinal.
 */
package app.protobuf.encoding;

public interface ProtoEnum {

   int getNumber();
}
