package model;

/** The copy of a SourceModel. */
public class TargetModel extends SourceModel {
}
